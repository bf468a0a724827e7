/*
 * Declares the data-access contract that BaseDao implements over a greenDAO dao for entity type M
 * and key type K: keyed loads, single and batch writes, raw and built queries, transactions, bulk
 * deletes and session release.
 */
package com.brasavia.data.database;

import androidx.annotation.NonNull;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库增删改查基本操作的接口
 */

public interface CrudOperations<M,K> {

    QueryBuilder<M> queryBuilder();

    M load(K key);

    boolean insertList(List<M> list);

    boolean deleteList(List<M> list);

    boolean update(M entity);

    boolean insert(M entity);

    /**
     * In BaseDao this reads through the readable database, while load uses the writable one.
     */
    M loadReadOnly(K key);

    /**
     * 实体不存在时插入，存在时替换
     *
     * @param entity 实体
     * @return true 表示成功
     */
    boolean insertOrReplace(@NonNull M entity);

    boolean deleteByKeys(K... key);

    boolean delete(M entity);

    boolean updateList(List<M> list);

    List<M> loadAll();


    boolean insertOrReplaceList(List<M> list);

    boolean refresh(M entity);


    List<M> queryRaw(String sql, String... selectionArg);

    void runInTx(Runnable runnable);

    boolean updateAll(M... entities);

    boolean deleteAll();

    /**
     * 删除全部数据，捕捉所有异常
     *
     * @return true 表示成功
     */
    boolean deleteAllSafe();

    void close();

    boolean deleteByKey(K key);
}
