package com.selratro.virtualcard.http.request;

/**
 * Request body listing the user's virtual cards.
 */
public class QueryCardListRequest {
}
