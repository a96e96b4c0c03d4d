/*
 * Typed response whose payload is a List of Bill entries. It adds no members of its own.
 */
package com.selratro.qw.greencitysdk.http.response.bill;

import com.selratro.qw.greencitysdk.entity.Bill;
import com.selratro.qw.greencitysdk.http.BaseResponse;

import java.util.List;

public class BillListResponse extends BaseResponse<List<Bill>> {
}
