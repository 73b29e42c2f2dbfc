/*
 * Stores download records through an ORM DAO whose key is an integer id, but every lookup and
 * delete here filters on the url column, so callers identify a download by its url. A failed SQL
 * call is printed and swallowed: writes do nothing and lookups return null, which isExist and
 * isExistAndCompleted then read as "no record".
 */
package com.vc.android.download;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.vc.android.database.DatabaseHelper;

import java.io.File;
import java.sql.SQLException;

public class DownloadDao {

    private Dao<DownloadInfo,Integer> dao;

    public DownloadDao(Context context) {
        try {
            dao=DatabaseHelper.getInstance(context).getDao(DownloadInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //删除操作
    public void delete(String url){
        try {
            DeleteBuilder<DownloadInfo, Integer> deleteBuilder = dao.deleteBuilder();
            Where<DownloadInfo, Integer> where = deleteBuilder.where();
            where.eq("url",url);
            // Deletes every row whose url matches, not just the first one.
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void createOrUpdate(DownloadInfo info){
        try {
            // createOrUpdate inserts when the entity's id is not yet in the table and updates that
            // row otherwise, so the id, not the url, decides which row is written.
            dao.createOrUpdate(info);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public DownloadInfo getEntityById(String url){
        DownloadInfo result=null;
        try {
            QueryBuilder<DownloadInfo, Integer> queryBuilder = dao.queryBuilder();
            Where<DownloadInfo, Integer> where = queryBuilder.where();

            // queryForFirst gives null when no row has this url; if several rows share it, only
            // the first one returned is used.
            result=where.eq("url",url).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return  result;
    }


    /**
     * 判断是否存在
     */
    public boolean isExist(String url){
        return getEntityById(url)!=null?true:false;
    }

       /**
     * 判断是否存在并且已经下载完成
     */
    public boolean isExistAndCompleted(String url){
        DownloadInfo downloadInfo = getEntityById(url);
        if (downloadInfo!=null&&downloadInfo.getDownloadStatus()==DownloadStatus.DOWNLOAD_STATUS_COMPLETED){
            //判断文件是否存在
            File file=new File(downloadInfo.getSaveDirPath()+downloadInfo.getFileName());
            // A completed record counts only when the file's byte length equals the stored
            // completedSize; for example, a record of 1000 bytes with a 900-byte file gives false.
            if (file.exists()&&downloadInfo.getCompletedSize()==file.length()) {
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }
}
