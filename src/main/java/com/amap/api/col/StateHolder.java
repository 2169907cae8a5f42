/*
 * Serializable, package-private holder of a short type, an int code and five object references,
 * all starting at zero or null.
 */
package com.amap.api.col;

import java.io.Serializable;

final class StateHolder implements Serializable {

	protected short type = 0;
	protected int code = 0;
	protected lm lmValue = null;
	protected lk lkValue = null;
	protected ko koValue = null;
	protected kk kkValue = null;
	protected kh khValue = null;

	StateHolder() {
	}

}
