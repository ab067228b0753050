/*
 * One quiz question, stored by Room in question_table and parsed by Gson from the JSON keys Soru,
 * A, B, C, D and Cevap.
 */
package com.welrelix.milyonerbilgi.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

/**
 * With id left at 0, Room treats the key as unset and generates one on insert; answer is the only
 * nullable column.
 */
@Entity(tableName = "question_table")
data class Question(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0,

    @ColumnInfo(name = "question")
    @SerializedName("Soru")
    val question: String,

    @ColumnInfo(name = "optionA")
    @SerializedName("A")
    val optionA: String,

    @ColumnInfo(name = "optionB")
    @SerializedName("B")
    val optionB: String,

    @ColumnInfo(name = "optionC")
    @SerializedName("C")
    val optionC: String,

    @ColumnInfo(name = "optionD")
    @SerializedName("D")
    val optionD: String,

    @ColumnInfo(name = "answer")
    @SerializedName("Cevap")
    val answer: String?
)
