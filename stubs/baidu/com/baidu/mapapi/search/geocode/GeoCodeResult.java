// Stand-in for Baidu's geocoding SDK (a server): the answer to an address-to-coordinate request (only its type is used).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
