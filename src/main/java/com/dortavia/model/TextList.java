/*
 * Raw ArrayList whose toString prints the elements between brackets, separated by ",,, ". If the
 * list contains itself, a placeholder is printed instead of recursing.
 */
package com.dortavia.model;

import java.util.ArrayList;
import java.util.Iterator;

public class TextList extends ArrayList {

	private static final long serialVersionUID = 1165780272899590397L;

	@Override
	public String toString() {
		// Handle empty list
		if (isEmpty()) {
			return "[]";
		}

		// The capacity is a guess of 16 characters per element; the builder grows past it when
		// needed.
		StringBuilder sb = new StringBuilder(size() * 16);
		sb.append('[');
		Iterator it = iterator();
		while (it.hasNext()) {
			Object o = it.next();
			// Comparing against this stops endless recursion when the list holds a reference to
			// itself.
			if (o != this) {
				sb.append(o);
			} else {
				sb.append("(this Collection)");
			}
			if (it.hasNext()) {
				sb.append(",,, ");
			}
		}
		sb.append(']');
		return sb.toString();
	}
}
