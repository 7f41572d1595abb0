/*
 * Runs a libGDX application around one shared Stage and a set of managers built when the object is
 * constructed. create() reads the subclass's AppConfig to build the stage and asset loaders,
 * routes input to the stage, then brings up the level and ad managers around the onReady() hook.
 * Each frame, render() advances the stage, clears the screen and draws it. pause() hands off to
 * the save manager, and a static instance field lets other code reach the application.
 */
package app.core;

import ads.core.AdManager;
import app.config.ConfigStore;
import app.core.crypto.KeyProvider;
import app.core.crypto.KeyedFileHandle;
import app.core.data.PreferenceStore;
import app.core.data.SoundAsset;
import app.core.event.EventManager;
import app.core.level.LevelManager;
import app.core.model.ModelAsset;
import app.core.model.ModelLoader;
import app.save.SaveManager;
import app.core.screen.ScreenManager;
import app.core.sound.SoundLoader;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Base application listener that sets up the main stage and the shared managers.
 * Subclasses provide the configuration.
 */
public abstract class BaseApplication implements ApplicationListener {
    private static BaseApplication instance;

    @SuppressWarnings("unchecked")
	public static <T extends BaseApplication> T getInstance(){
        return (T)instance;
    }

    /**
     * Returns its argument so construction and registration can be written as one expression.
     */
    public static <T extends BaseApplication> T setInstance(T instance){
        BaseApplication.instance = instance;
        return instance;
    }

    //main stage
    public Stage stage;

    //store background color values
    private float clearRed = 0, clearGreen = 0, clearBlue = 0, clearAlpha = 1f;

    /**
     * This field initializer calls the abstract getConfig() while the base constructor is running,
     * before the subclass's own fields are assigned, so an override must not rely on subclass
     * fields.
     */
    private AppConfig config = getConfig();

    //screen and event managers
    public ScreenManager screenManager = new ScreenManager(this);
    public EventManager eventManager = new EventManager(this);

    /**redefine to provide configuration*/
    public abstract AppConfig getConfig();

    //global save manager actor
    public SaveManager saveManager = new SaveManager();

    //global key provider
    public KeyProvider keyProvider = new KeyProvider();

    //global preference service
    public PreferenceStore preferences = new PreferenceStore();

    //ad manager
    public AdManager adManager = new AdManager(this);

    //global asset resource manager
    public AssetManager assets = new AssetManager();

    //global level manager
    public LevelManager levelManager = new LevelManager(this);

    public ConfigStore configStore = new ConfigStore();

    @Override
	public void create() {
        //init screen manager
        screenManager.init();

        //init stage
        stage = new Stage(config.viewport, config.batch == null ? new SpriteBatch() : config.batch);

        // When enabled, texture loading is replaced: each async load wraps the file in a
        // KeyedFileHandle using the key provider's key at that moment.
        if(config.customLoaders){
            //set default key based decrypting texture loader
            assets.setLoader(Texture.class, new TextureLoader(new InternalFileHandleResolver()){
                @Override
                public void loadAsync(AssetManager manager, String fileName, FileHandle file, TextureParameter parameter) {
                    super.loadAsync(manager, fileName, new KeyedFileHandle(BaseApplication.this.keyProvider.getKey(), file), parameter);
                }
            });
        }
        //set custom loaders
        InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        // Model and sound loaders are registered whether or not customLoaders is set.
        assets.setLoader(ModelAsset.class, new ModelLoader(resolver));
        assets.setLoader(SoundAsset.class, new SoundLoader(resolver));

        //add input listener with stage
        Gdx.input.setInputProcessor(this.stage);
        // Keeps the Android back button from closing the app so the stage's input handling
        // receives it.
        Gdx.input.setCatchBackKey(true);

        //add global drawables to stage
        stage.addActor(saveManager);

        //initialize level manager
        levelManager.init();

        // Ads are started before onReady() and initialized after it, so the hook runs with the
        // stage, loaders and level manager already set up.
        adManager.start();

        onReady();

        adManager.init();
    }

    protected void onReady(){

    }

    @Override
	public void dispose() {
    }

    public void openStoreUrl() {
        // Platforms other than iOS and Android open nothing.
        if (Gdx.app.getType() == Application.ApplicationType.iOS)
            Gdx.net.openURI(config.iosUrl);
        else if (Gdx.app.getType() == Application.ApplicationType.Android)
            Gdx.net.openURI(config.androidUrl);
    }

    @Override
	public void pause() {
        saveManager.onPause();
    }

    @Override
	public void render () {
        // Guards frames that arrive before create() has built the stage.
        if(stage != null){
            //logic update
            stage.act(Gdx.graphics.getDeltaTime());

            Gdx.gl.glClearColor(clearRed, clearGreen, clearBlue, clearAlpha);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            //drawing
            stage.draw();
        }
    }

    @Override
	public void resize (int width, int height) {
        // Passing true re-centres the camera on the new viewport size.
        stage.getViewport().update(width, height, true);
    }

    @Override
	public void resume() {
    }
}
