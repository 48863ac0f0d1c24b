/*
 * Returns the first column of a raw ORMLite result row as its text, unchanged.
 */
package com.belbeza.lucid.mobile.app.database.dao.support;

import com.j256.ormlite.dao.RawRowMapper;

import java.sql.SQLException;

public final class StringRowMapper implements RawRowMapper<String> {

    @Override
    public String mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
        // Columns after the first are ignored; an empty row array throws
        // ArrayIndexOutOfBoundsException.
        return resultColumns[0];
    }
}
