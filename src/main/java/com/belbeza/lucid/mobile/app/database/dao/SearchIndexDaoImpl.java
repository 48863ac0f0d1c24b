/*
 * Reads the search index table through ORMLite, either as whole mapped rows or as a list of words
 * taken from raw single-column queries. The word queries close their raw results in finally and
 * throw SQLException unchanged, while the row lookup wraps it in DataAccessException.
 */
package com.belbeza.lucid.mobile.app.database.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.belbeza.lucid.mobile.app.database.DataAccessException;
import com.belbeza.lucid.mobile.core.model.SearchIndex;
import com.belbeza.lucid.mobile.core.utils.IOUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchIndexDaoImpl extends BaseDaoImpl<SearchIndex, Integer> implements SearchIndexDao {

    public SearchIndexDaoImpl(ConnectionSource connectionSource, Class<SearchIndex> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public SearchIndexDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<SearchIndex> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }

    @Override
    public List<SearchIndex> getSearchIndices() {
        try {
            return queryForAll();
        } catch (SQLException e) {
            throw new DataAccessException(e.getMessage(), e);
        }
    }

    /**
     * Returns the word column of every row, duplicates included and in database order.
     */
    @Override
    public List<String> getWords() throws SQLException {
        GenericRawResults<String[]> rawResults = null;
        try {
            QueryBuilder<SearchIndex, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(SearchIndex.WORD_FIELD);
            rawResults = queryRaw(queryBuilder.prepareStatementString());

            List<String> results = new ArrayList<String>();
            for (String[] singleResult : rawResults.getResults()) {
                results.add(singleResult[0]);
            }

            return results;
        } finally {
            IOUtils.closeQuietly(rawResults);
        }
    }

    /**
     * The token is used as the LIKE pattern itself, so the caller adds any wildcards. For example
     * "ab%" matches words starting with ab, while "ab" matches only the exact word; case handling
     * is left to the database.
     */
    @Override
    public List<String> getWords(String token) throws SQLException {
        GenericRawResults<String[]> rawResults = null;
        try {
            QueryBuilder<SearchIndex, Integer> queryBuilder = queryBuilder();
            queryBuilder.selectColumns(SearchIndex.WORD_FIELD);
            // bind the pattern as an argument instead of embedding it in the SQL
            queryBuilder.where().like(SearchIndex.WORD_FIELD, new SelectArg(token));

            // SelectArg leaves a placeholder in the statement string, and that placeholder is
            // filled from the token passed here; without it the statement would have an unbound
            // parameter.
            rawResults = queryRaw(queryBuilder.prepareStatementString(), token);

            List<String> results = new ArrayList<String>();
            for (String[] singleResult : rawResults.getResults()) {
                results.add(singleResult[0]);
            }

            return results;
        } finally {
            IOUtils.closeQuietly(rawResults);
        }
    }

}
