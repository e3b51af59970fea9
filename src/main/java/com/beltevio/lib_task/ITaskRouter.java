/*
 * The contract that TaskFactory returns and that every task router implements.
 */
package com.beltevio.lib_task;

/**
 * One task action; finish runs it, msg is the source (rurl) of the link.
 */
public interface ITaskRouter {
    void finish(String msg);
}
