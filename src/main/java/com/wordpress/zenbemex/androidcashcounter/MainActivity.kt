package com.wordpress.zenbemex.androidcashcounter

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Position in readData() of the cash list that CashCounterActivity shows; a tap on a line sets it.
 */
var currentID = 0

/**
 * The launcher: lists every cash list with its total. Add stores a new list under the typed name,
 * a tap opens a list in CashCounterActivity, a long press deletes it.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val recyclerview : RecyclerView = findViewById(R.id.recyclerview)
        recyclerview.layoutManager = LinearLayoutManager(this)

        val nameField : EditText = findViewById(R.id.nameField)
        val addBtn : Button = findViewById(R.id.addBtn)
        addBtn.setOnClickListener{
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            DataBaseHandler(this).insertData(CashList(nameField.text.toString(), today))
            showLists()
        }
    }

    // Lists are redrawn when the screen comes back, so totals follow the counting.
    override fun onResume() {
        super.onResume()
        showLists()
    }

    fun showLists(){
        val db = DataBaseHandler(this)
        val data = db.readData()
        val items = data.map { ItemsViewModel(it.name, String.format("%.2f", cashListToSum(it)) + "€") }
        val recyclerview : RecyclerView = findViewById(R.id.recyclerview)
        recyclerview.adapter = CustomAdapter(items, { position ->
            currentID = position
            startActivity(Intent(this, CashCounterActivity::class.java))
        }, { position ->
            db.deleteData(data[position].id)
            showLists()
        })
    }
}
