package com.melverex.professional.app;

/**
 * Marker of the models that presenters hold (see BasePresenter.addModel).
 */
public interface BaseModel {
}
