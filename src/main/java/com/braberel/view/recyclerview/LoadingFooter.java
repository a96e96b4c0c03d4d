package com.braberel.view.recyclerview;

public class LoadingFooter {
}
