package com.melverex.professional.model.entities;

import java.io.Serializable;

/**
 * One entry of an agent order's log; the app reads no member of it.
 */
public class OrderLog implements Serializable {
}
