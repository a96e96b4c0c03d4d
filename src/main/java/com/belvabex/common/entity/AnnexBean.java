package com.belvabex.common.entity;

import java.io.Serializable;

/** An attachment of a neighbourhood entry; the screens read none of its values yet. */
public class AnnexBean implements Serializable {
}
