/*
 * Lists one channel's movies: a channel with id "c1" loads "channel/c1", and the channel's name
 * becomes the title.
 */
package ml.autoliker.machine.MovieShowBox.ui;

import ml.autoliker.machine.MovieShowBox.a.ChannelModel;

/**
 * The movies of one channel.
 */
public class ChannelFragment extends ContentListFragment {

	public ChannelFragment(ChannelModel channel) {
		super("channel/"+channel.id);
		title=channel.name;
	}
}
