/*
 * Turns the first column of a raw ORMLite result row into an Integer.
 */
package com.belbeza.lucid.mobile.app.database.dao.support;

import com.j256.ormlite.dao.RawRowMapper;

import java.sql.SQLException;

public final class IntRowMapper implements RawRowMapper<Integer> {

    @Override
    public Integer mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
        // Text such as "42" gives 42; null, decimals or out-of-range text throw
        // NumberFormatException.
        return Integer.parseInt(resultColumns[0]);
    }
}
