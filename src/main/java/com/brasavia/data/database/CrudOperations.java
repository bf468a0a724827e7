package com.brasavia.data.database;

import androidx.annotation.NonNull;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库增删改查基本操作的接口
 */

public interface CrudOperations<M,K> {

    /**
     * M is the entity type and K its primary key type, as in greenDAO's AbstractDao<M, K>. In
     * BaseDao, boolean results are false on empty input or a failed database call.
     */
    QueryBuilder<M> queryBuilder2();

    M load2(K key);

    boolean insertList(List<M> list);

    boolean deleteList(List<M> list);

    boolean update2(M entity);

    boolean insert2(M entity);

    M loadReadOnly(K key);

    /**
     * 实体不存在时插入，存在时替换
     *
     * @param entity 实体
     * @return true 表示成功
     */
    boolean insertOrReplace2(@NonNull M entity);

    boolean deleteByKeys(K... key);

    boolean delete2(M entity);

    boolean updateList(List<M> list);

    List<M> loadAll2();


    boolean insertOrReplaceList(List<M> list);

    boolean refresh2(M entity);


    List<M> queryRaw2(String sql, String... selectionArg);

    void runInTx(Runnable runnable);

    boolean updateAll(M... entities);

    boolean deleteAll2();

    /**
     * 删除全部数据，捕捉所有异常
     *
     * @return true 表示成功
     */
    boolean deleteAllSafe();

    void close();

    boolean deleteByKey2(K key);
}
