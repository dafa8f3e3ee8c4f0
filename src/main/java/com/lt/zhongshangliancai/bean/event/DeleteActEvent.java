package com.lt.zhongshangliancai.bean.event;

/**
 * Posted after the shop's full-reduction activity was deleted.
 */
public class DeleteActEvent {
    private boolean isDelete;

    public DeleteActEvent(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
