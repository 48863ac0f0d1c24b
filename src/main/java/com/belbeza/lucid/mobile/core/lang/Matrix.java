/*
 * Sparse table of integer counts addressed by a row key and a column key, held as a map from each
 * row to its own column map. A cell that was never written reads as 0. put, increment and
 * decrement create rows on demand, and the remove methods drop a single cell, a column across all
 * rows, or a whole row.
 */
package com.belbeza.lucid.mobile.core.lang;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Matrix<ROW, COL> {

    private Map<ROW, Map<COL, Integer>> rowMap;
	
	public Matrix() {
		this.rowMap = new HashMap<ROW, Map<COL, Integer>>();
	}
	
	/**
	 * Afterwards every cell reads 0 and the matrix has no rows.
	 */
	public void clear() {
		
		// reset the underlying values
		// for each row, clear it's columns map
		List<ROW> rows = new ArrayList<ROW>(this.rowMap.keySet());
		for(ROW row : rows) {
			this.rowMap.get(row).clear();
		}		
		// clear out the row map too
		this.rowMap.clear();
	}
	
	/**
	 * Never goes below zero and always writes the cell: an absent cell becomes a stored 0, and 1
	 * becomes 0.
	 */
	public int decrement(ROW row, COL col) {
		int value = this.get(row, col);
		
		if(value > 0) {
			value = value - 1;
		}
		
		this.put(row, col, value);
		
		return value;
	}
	
	public int get(ROW row, COL col) {
		if(this.rowMap.containsKey(row)) {
			Map<COL, Integer> colMap = this.rowMap.get(row);
			
			if(colMap.containsKey(col)) {
				return colMap.get(col);
			}		
		}
		return 0;
	}
	
	public boolean hasRow(ROW row) {
		return this.rowMap.containsKey(row);
	}
	
	/**
	 * An absent cell starts at 0, so the first increment stores 1.
	 */
	public int increment(ROW row, COL col) {
		int value = this.get(row, col) + 1;		
		this.put(row, col, value);
		
		return value;
	}
	
	/**
	 * Removing a row's last cell leaves an empty row, so hasRow stays true and getRowCount still
	 * counts it; removeCol leaves rows the same way.
	 */
	public void remove(ROW row, COL col) {
		if(this.rowMap.containsKey(row)) {
			Map<COL, Integer> colMap = this.rowMap.get(row);
			colMap.remove(col);
		}		
	}
	
	public void removeCol(COL col) {
		Iterator<ROW> rows = this.rowMap.keySet().iterator();
		ROW row = null;
		
		while(rows.hasNext()) {
			row = rows.next();
			
			Map<COL, Integer> colMap = this.rowMap.get(row);
			if(colMap.containsKey(col)) {	
				colMap.remove(col);
			}
		}
	}
	
	public void removeRow(ROW row) {
		if(this.rowMap.containsKey(row)) {
			 
			// clear the map too
			this.rowMap.get(row).clear();
			// remove dictionary entry
			this.rowMap.remove(row);
		}
	}
	
	public void put(ROW row, COL col, int count) {
		if(!this.rowMap.containsKey(row)) {
			this.rowMap.put(row, new HashMap<COL, Integer>());
		}	
		
		this.rowMap.get(row).put(col, Integer.valueOf(count));		
	}
	
	/**
	 * Counts stored cells, including cells holding 0 after decrement.
	 */
	public int getColCount(ROW row) {
		if(this.rowMap.containsKey(row)) {
			return this.rowMap.get(row).size();
		}
		return 0;
	}
	
	public int getRowCount() {
		return this.rowMap.size();
	}
	
	public List<ROW> getRows() {
		return new ArrayList<ROW>(this.rowMap.keySet());
	}	
	
	/**
	 * Sorts rows ascending by their value in col, with missing cells read as 0; for example, r1 at
	 * 3 and r2 without the cell gives [r2, r1].
	 */
	public List<ROW> getRowsSortedByCol(final COL col) {
		List<ROW> rows = new ArrayList<ROW>(this.rowMap.keySet());
		Collections.sort(rows, new Comparator<ROW>() {

			public int compare(ROW rhs, ROW lhs) {
				return Integer.valueOf(get(rhs, col)).compareTo(Integer.valueOf(get(lhs, col)));
			}
		});		
		return rows;
	}
	
	public int size() {
		return this.rowMap.size();
	}
}
