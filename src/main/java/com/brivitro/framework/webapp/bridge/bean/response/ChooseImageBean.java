package com.brivitro.framework.webapp.bridge.bean.response;

import java.util.ArrayList;
import java.util.List;

/**
 * chooseImage answer: the paths of the chosen (compressed) images.
 */
public class ChooseImageBean {
    private List<String> paths = new ArrayList<>();

    public ChooseImageBean addPath(String path) {
        paths.add(path);
        return this;
    }
}
