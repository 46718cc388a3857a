package com.ixvinix.myair.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.e_2;
import androidx.room.l_2;
import androidx.room.m_2;
import androidx.room.p;
import androidx.room.t;
import androidx.room.x.b;
import androidx.room.x.c;

import com.ixvinix.myair.db.entity.AverageValueDetail;

import e.w.a.f_2;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class AverageValueDaoImpl implements AverageValueDao {
    private final l_2 database;
    private final e_2<AverageValueDetail> insertAdapter;
    private final t deleteAllStatement;

    public AverageValueDaoImpl(final l_2 database) {
        this.database = database;
        this.insertAdapter = new e_2<AverageValueDetail>(database) {
            @Override
            public String d() {
                // A uid of 0 becomes NULL via nullif so a new row id is generated; a nonzero uid
                // replaces that row.
                return "INSERT OR REPLACE INTO `AverageValue` (`uid`,`averageValue`,`suggestion`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void g(f_2 statement, AverageValueDetail averageValueDetail) {
                statement.U(1, averageValueDetail.getUid());
                if (averageValueDetail.getAverageValue() == null) {
                    statement.s0(2);
                } else {
                    statement.u(2, averageValueDetail.getAverageValue());
                }
                if (averageValueDetail.getSuggestion() == null) {
                    statement.s0(3);
                } else {
                    statement.u(3, averageValueDetail.getSuggestion());
                }
            }
        };
        this.deleteAllStatement = new t(database) {
            @Override
            public String d() {
                return "DELETE FROM AverageValue";
            }
        };
    }

    @Override
    public void deleteAll() {
        this.database.b();
        f_2 statement = this.deleteAllStatement.a();
        this.database.c();
        try {
            statement.w();
            // Success is marked before the transaction ends; a throw from the delete skips it and
            // the delete rolls back.
            this.database.w();
        } finally {
            this.database.g();
            // The statement is returned for reuse even if the delete fails.
            this.deleteAllStatement.f(statement);
        }
    }

    @Override
    public LiveData<AverageValueDetail> observeAverageValue() {
        // Only the row with the highest uid is read, so the newest inserted average wins; an empty
        // table gives null.
        final p query = p.e("SELECT `AverageValue`.`uid` AS `uid`, `AverageValue`.`averageValue` AS `averageValue`, `AverageValue`.`suggestion` AS `suggestion` FROM AverageValue ORDER BY uid DESC LIMIT 1", 0);
        // The LiveData reruns the callable whenever the AverageValue table changes, which is why
        // the query is kept rather than released after each run.
        return this.database.j().d(new String[]{"AverageValue"}, false, new Callable<AverageValueDetail>() {
            @Override
            public AverageValueDetail call() {
                AverageValueDetail averageValueDetail;
                Cursor cursor = c.b(AverageValueDaoImpl.this.database, query, false, null);
                try {
                    int uidIndex = b.c(cursor, "uid");
                    int averageValueIndex = b.c(cursor, "averageValue");
                    int suggestionIndex = b.c(cursor, "suggestion");
                    // With no row, observers receive null rather than an empty object.
                    if (cursor.moveToFirst()) {
                        averageValueDetail = new AverageValueDetail();
                        averageValueDetail.setUid(cursor.getInt(uidIndex));
                        averageValueDetail.setAverageValue(cursor.getString(averageValueIndex));
                        averageValueDetail.setSuggestion(cursor.getString(suggestionIndex));
                    } else {
                        averageValueDetail = null;
                    }
                    return averageValueDetail;
                } finally {
                    cursor.close();
                }
            }

            // The query is reused by every refresh, so it is released only when this callable is collected.
            @Override
            protected void finalize() {
                query.B();
            }
        });
    }

    @Override
    public void insert(AverageValueDetail averageValueDetail) {
        this.database.b();
        this.database.c();
        try {
            // The insert runs inside its own transaction and commits only if it completes.
            this.insertAdapter.i(averageValueDetail);
            this.database.w();
        } finally {
            this.database.g();
        }
    }

    @Override
    public Object insertSuspend(final AverageValueDetail averageValueDetail, Continuation<? super Unit> continuation) {
        // The default insertSuspend body runs inside a database transaction, so everything it does
        // commits or rolls back together.
        return m_2.c(this.database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> transactionContinuation) {
                return AverageValueDao.DefaultImpls.insertSuspend(AverageValueDaoImpl.this, averageValueDetail, transactionContinuation);
            }
        }, continuation);
    }
}
