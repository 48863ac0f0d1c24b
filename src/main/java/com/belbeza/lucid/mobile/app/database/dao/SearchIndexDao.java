/*
 * Declares reads over the search index: every stored word, the words matching a LIKE pattern, and
 * all index rows as objects.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.Dao;
import com.belbeza.lucid.mobile.core.model.SearchIndex;

import java.sql.SQLException;
import java.util.List;

public interface SearchIndexDao extends Dao<SearchIndex, Integer> {

    List<String> getWords() throws SQLException;

    List<String> getWords(String token) throws SQLException;

    List<SearchIndex> getSearchIndices();

}
