package com.belvabex.common.entity;

import java.io.Serializable;

public class FilterInfo implements Serializable {


}
