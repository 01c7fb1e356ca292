package com.galdario.newbusiness.model;

import java.io.Serializable;

/**
 * This class holds an ad image that is kept for offline use
 */
public class Advertisement implements Serializable {
}
