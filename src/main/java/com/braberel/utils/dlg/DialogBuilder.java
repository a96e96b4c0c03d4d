package com.braberel.utils.dlg;

public class DialogBuilder {
}
