package com.braberel.domain;

import java.io.Serializable;

/**
 * A picture chosen for a product appraisal.
 */
public class PhoneInfos implements Serializable {

}
