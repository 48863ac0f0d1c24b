/*
 * Groups values under keys, one list per key: put appends to the key's list and creates it on
 * first use, and get returns that stored list, so changes to it show in the map. For an absent
 * key, get returns a new empty list that is not stored. size counts keys, not values.
 */
package com.belbeza.lucid.mobile.core.lang;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MappedList<T> {

	private Map<T, List<T>> intMap;

	public MappedList() {
		this.intMap = new HashMap<T, List<T>>();
	}

	public void clear() {
		this.intMap.clear();
	}

	public List<T> get(T key) {
		return get(key, false);
	}

	public List<T> get(T key, boolean remove) {
		List<T> list = null;
		if (remove) {
			list = this.intMap.remove(key);
		} else {
			list = this.intMap.get(key);
		}

		if (list == null) {
			list = new ArrayList<T>();
		}
		return list;
	}

	/**
	 * Example: put(a, x) then put(a, y) gives get(a) = [x, y] and size 1.
	 */
	public void put(T key, T value) {
		List<T> list = this.intMap.get(key);

		if (list == null) {
			list = new ArrayList<T>(1);

			this.intMap.put(key, list);
		}

		list.add(value);
	}

	public List<T> remove(T key) {
		return get(key, true);
	}

	public int size() {
		return this.intMap.size();
	}
}
