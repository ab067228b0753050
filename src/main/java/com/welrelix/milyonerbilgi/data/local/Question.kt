package com.welrelix.milyonerbilgi.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "question_db")
data class Question(
    @PrimaryKey()
    @ColumnInfo(name = "id")
    var id: Int = 0,

    @ColumnInfo(name = "question")
    @SerializedName("Soru")
    val question: String,

    @ColumnInfo(name = "answer_a")
    @SerializedName("A")
    val optionA: String,

    @ColumnInfo(name = "answer_b")
    @SerializedName("B")
    val optionB: String,

    @ColumnInfo(name = "answer_c")
    @SerializedName("C")
    val optionC: String,

    @ColumnInfo(name = "answer_d")
    @SerializedName("D")
    val optionD: String,

    @ColumnInfo(name = "answer")
    @SerializedName("Cevap")
    val answer: String?
)
