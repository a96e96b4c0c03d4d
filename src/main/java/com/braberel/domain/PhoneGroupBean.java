package com.braberel.domain;

import java.io.Serializable;

/**
 * Answer of the property phone list query (HouseService.getPhone).
 */
public class PhoneGroupBean implements Serializable {

}
