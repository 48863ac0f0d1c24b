package com.belbeza.lucid.mobile.core.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.belbeza.lucid.mobile.app.database.dao.SearchIndexDaoImpl;

/**
 * Maps this class to the "search_index" table, one indexed word a row.
 */
@DatabaseTable(tableName = "search_index", daoClass = SearchIndexDaoImpl.class)
public class SearchIndex extends Model {

    // Field names.
    public static final String WORD_FIELD = "word";

    @DatabaseField(columnName = WORD_FIELD)
    private String word;
}
