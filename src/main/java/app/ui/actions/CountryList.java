/*
 * Country list with a lookup of the first entry whose iso equals a code ignoring case, e.g. "us"
 * matches "US"; it returns -1 when none does.
 */
package app.ui.actions;

import java.util.ArrayList;

import app.parse.items.Country;

public class CountryList extends ArrayList<Country> {
	public int indexOfCode(String code) {
		for (int i = 0; i < this.size(); i++) {
			if (this.get(i).iso.toUpperCase().equals(code.toUpperCase())) {
				return i;
			}
		}
		return -1;
	}
}
