package com.soltelin.gaffl.home.model;

import java.io.Serializable;

/**
 * A post listed under another as related (BlogView.related_posts); nothing reads its fields.
 */
public class RelatedPost implements Serializable {
}
