/*
 * Declares the queries on the Telephones table: an observable list of all rows, an observable list
 * filtered by a LIKE pattern, and a bulk insert that replaces rows with the same id.
 */
package com.belvabex.butler.telephone.model;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface TelephoneDao {
    @Query("SELECT * FROM Telephones")
    Flowable<List<Telephone>> getTelephoneList();

    /**
     * The caller supplies any wildcards. The same key is tested against both the remark and the
     * number.
     */
    @Query("SELECT * FROM Telephones WHERE numRemark LIKE :key OR num LIKE :key")
    Flowable<List<Telephone>> getTelephoneListByKey(String key);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTelephoneList(List<Telephone> telList);
}
