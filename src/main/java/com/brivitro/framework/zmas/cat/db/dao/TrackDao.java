package com.brivitro.framework.zmas.cat.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.brivitro.framework.zmas.cat.db.entity.Track;

import java.util.List;

@Dao
public interface TrackDao {

    @Insert
    void insert(Track track);

    /** Rows still to send: under the retry limit and newer than validTime. */
    @Query("SELECT COUNT(*) FROM track WHERE reTryCount < :reUpLoadTime AND reportTime > :validTime")
    int queryDataCount(int reUpLoadTime, long validTime);

    @Query("SELECT COUNT(*) FROM track WHERE upLoadStatus = 1")
    int queryWaitUploadCount();

    @Delete
    void delete(Track... tracks);

    @Query("SELECT * FROM track WHERE upLoadStatus = 1 ORDER BY id LIMIT :limit")
    List<Track> loadWaitUploadData(int limit);

    @Update
    void updateData(Track... tracks);

    @Query("UPDATE track SET upLoadStatus = :to WHERE upLoadStatus = :from")
    void updateUploadStatus(int from, int to);

    /** Drops the rows that have used up their retries or are older than validTime. */
    @Query("DELETE FROM track WHERE reTryCount >= :reUpLoadTime OR reportTime < :validTime")
    void validCheck(int reUpLoadTime, long validTime);

    /** The id of the newest row beyond the maxStoreNumber newest, or 0. */
    @Query("SELECT IFNULL((SELECT id FROM track ORDER BY id DESC LIMIT 1 OFFSET :maxStoreNumber), 0)")
    int queryDeleteId(int maxStoreNumber);

    @Query("DELETE FROM track WHERE id <= :id")
    void deleteById(int id);

    @Query("SELECT * FROM track")
    List<Track> loadAllData();
}
