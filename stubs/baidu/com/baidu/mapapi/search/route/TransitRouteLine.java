/*
 * Stand-in for Baidu's map SDK, which can't be had here: a transit route that the app hands between
 * screens; no member of it is called.
 */
package com.baidu.mapapi.search.route;

import java.io.Serializable;

/**
 * Holds no route data, unlike the SDK's class, which carries steps, a distance and a duration.
 */
public class TransitRouteLine implements Serializable {

	private static final long serialVersionUID = 1L;
}
