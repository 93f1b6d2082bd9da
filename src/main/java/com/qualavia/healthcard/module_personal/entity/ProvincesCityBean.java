/*
 * Three-level area tree with public fields: each node has a code, a name and a list of children,
 * and the third level's children list is untyped.
 */
package com.qualavia.healthcard.module_personal.entity;

import java.util.List;

public class ProvincesCityBean {
    public String areaCode;
    public String areaName;
    public List<Children> children;

    public static class Children {
        public String areaCode;
        public String areaName;
        public List<ChildrenBean> children;

        public static class ChildrenBean {
            public String areaCode;
            public String areaName;
            public List<?> children;
        }
    }
}
