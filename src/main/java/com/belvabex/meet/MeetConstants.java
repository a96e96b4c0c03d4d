package com.belvabex.meet;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants of the booking screens.
 */
public class MeetConstants {

    /** Rows a page of the booking lists asks for. */
    public static final int PAGE_SIZE = 20;

    /** The paging parameters of a list request: this page, PAGE_SIZE rows. */
    public static Map<String, String> getPagerParams(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("curPage", page + "");
        params.put("pageSize", PAGE_SIZE + "");
        return params;
    }
}
