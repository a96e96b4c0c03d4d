/*
 * Carries three int counters, noPayCount, noAppraiseCount and noExpressCount, as public fields
 * that also have getters and setters; each stays zero until set.
 */
package com.braberel.domain.resp;

public class QueryOrderCountResp {

	public int noPayCount;
	public int noAppraiseCount;
	public int noExpressCount;

	public int getNoExpressCount() {
		return noExpressCount;
	}

	public void setNoExpressCount(int noExpressCount) {
		this.noExpressCount = noExpressCount;
	}

	public int getNoAppraiseCount() {
		return noAppraiseCount;
	}

	public void setNoAppraiseCount(int noAppraiseCount) {
		this.noAppraiseCount = noAppraiseCount;
	}

	public int getNoPayCount() {
		return noPayCount;
	}

	public void setNoPayCount(int noPayCount) {
		this.noPayCount = noPayCount;
	}
}
