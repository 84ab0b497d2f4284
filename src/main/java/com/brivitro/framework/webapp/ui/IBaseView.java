package com.brivitro.framework.webapp.ui;

import com.brivitro.framework.lego.ILegoView;

/**
 * The feedback a web container screen gives: the lego screens' set.
 */
public interface IBaseView extends ILegoView {
}
