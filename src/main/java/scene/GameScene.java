package scene;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;

import java.util.List;

import app.layer.LayerListener;

/**
 * The libGDX scene of GameFragment: a transparent surface that hands its input to the processors
 * added to it, in the order they were added. It holds the effect layers it is given.
 */
public class GameScene extends InputMultiplexer implements ApplicationListener, LayerListener {
    /** The effect layers drawn; null when there are none. */
    public List layers;

    @Override
    public void updateLayers(List layers) {
        this.layers = layers;
    }

    @Override
    public void create() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render() {
        // Cleared to fully transparent so the launcher shows through the surface
        Gdx.gl.glClearColor(0f, 0f, 0f, 0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
