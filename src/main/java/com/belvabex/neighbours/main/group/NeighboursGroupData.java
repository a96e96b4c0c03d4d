package com.belvabex.neighbours.main.group;

import java.util.List;

/**
 * One page of the neighbour club list: its clubs, the row count and the number of pages.
 */
public class NeighboursGroupData {

    private List<NeighboursGroupBean> resultList;
    private int maxRow;
    private int maxPage;

    public List<NeighboursGroupBean> getResultList() {
        return resultList;
    }

    public int getMaxRow() {
        return maxRow;
    }

    public int getMaxPage() {
        return maxPage;
    }
}
