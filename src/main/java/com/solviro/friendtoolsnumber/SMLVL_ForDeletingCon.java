package com.solviro.friendtoolsnumber;

/**
 * Keeps the number of contacts that the last SMLVL_NumberCreate.Deleting() call matched.
 */
public class SMLVL_ForDeletingCon {
    private static final SMLVL_ForDeletingCon instance = new SMLVL_ForDeletingCon();
    String matchCount;

    /**
     * The single instance.
     */
    public static SMLVL_ForDeletingCon getInstance() {
        return instance;
    }

    /**
     * Keeps the match count, as text.
     */
    public void setMatchCount(String count) {
        matchCount = count;
    }
}
