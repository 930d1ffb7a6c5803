/*
 * Two-field row object that SearchHistoryDao reads and writes through the constructor and these
 * accessors.
 */
package com.bellemex.eggproject.dao.search;

/**
 * A keyword the user searched for (table "SEARCH_HISTORY", see SearchHistoryDao).
 */
public class SearchHistory {

    /**
     * Null until the insert sets the row id the database assigned.
     */
    private Long id;
    private String name;

    public SearchHistory(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
