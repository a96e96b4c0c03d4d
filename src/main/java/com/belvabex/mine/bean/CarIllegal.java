package com.belvabex.mine.bean;

/**
 * A traffic offence record of a car, from offenceAlbumList (shown by MineCarIllegalFragment).
 */
public class CarIllegal {
}
