package com.melverex.professional.model.entities;

import java.io.Serializable;

/**
 * The message of a queued order's cache entry; the app reads no member of it.
 */
public class CacheMessage implements Serializable {
}
