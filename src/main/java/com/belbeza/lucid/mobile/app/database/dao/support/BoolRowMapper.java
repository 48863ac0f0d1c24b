/*
 * Turns the first column of a raw ORMLite result row into a Boolean.
 */
package com.belbeza.lucid.mobile.app.database.dao.support;

import com.j256.ormlite.dao.RawRowMapper;

import java.sql.SQLException;

public final class BoolRowMapper implements RawRowMapper<Boolean> {

    @Override
    public Boolean mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
        // Only "true" in any letter case gives true; any other text, null included, gives false.
        return Boolean.parseBoolean(resultColumns[0]);
    }
}
