/*
 * Extends the model ResultEntity with a public result field of the nested ResultEntity type. That
 * nested type wraps a code, a message and a paged DataEntity of RecordsEntity rows. The inherited
 * isOK and related checks read only the inherited code fields, never result.code.
 */
package com.qualavia.healthcard.model;

import java.io.Serializable;
import java.util.List;

// 父类需写全名，否则会被下面的内部类 ResultEntity 遮蔽
public class ResultJgEntity extends com.qualavia.healthcard.model.ResultEntity implements Serializable {

    /**
     * Inside this class the simple name ResultEntity means the nested class, so this field and its
     * accessors use the nested type.
     */
    public ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public static class ResultEntity implements Serializable {

        public DataEntity data;

        /**
         * code is an int and reads 0 when it is never set. msg is an Object, so it can hold a
         * value of any type.
         */
        public int code;
        public Object msg;

        public static class DataEntity implements Serializable {

            public List<RecordsEntity> records;

            public int total;
            public int size;
            public int current;
            public boolean searchCount;
            public int pages;

            public static class RecordsEntity implements Serializable {

                public String organizeCode;
                public String parentCode;
                public String areaId;
                public String areaCode;
                public String areaName;
                public String orgCode;
                public String orgName;
                public String orgId;
                public int orderNum;
            }
        }
    }
}
