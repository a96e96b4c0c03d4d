package com.braberel.view.myprogress;

public class XProgressDialog {
}
