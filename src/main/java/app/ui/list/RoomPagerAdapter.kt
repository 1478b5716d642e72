/*
 * Supplies the two pages of a room screen: position 0 is a RoomFragment and any other position a
 * GameFragment, each given the room under the "room" key.
 */
package app.ui.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.listeners.GameFragment
import app.listeners.RoomFragment

class RoomPagerAdapter(activity: FragmentActivity, val room: String) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when(position) {
            0 -> RoomFragment().apply {
                // Passed as arguments so the fragment still has the room when the system recreates
                // it.
                arguments = Bundle().apply {
                    putString("room", room)
                }
            }
            else -> GameFragment().apply {
                arguments = Bundle().apply {
                    putString("room", room)
                }
            }
        }
    }
}
