package com.soltelin.gaffl.chat.model;

/**
 * The page the chat list last loaded from the start of its paging.
 */
public class PagingModel {
    private static int pageCount;

    public static int getPageCount() {
        return pageCount;
    }

    public static void setPageCount(int pageCount) {
        PagingModel.pageCount = pageCount;
    }
}
