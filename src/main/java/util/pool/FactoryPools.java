/*
 * Object pools that build new instances on demand. A FactoryPool takes objects from a wrapped pool
 * and calls the factory when that pool is empty. On release it runs a resetter before handing the
 * object back. For Poolable objects, the state's released flag is cleared on acquire and set on
 * release.
 */
package util.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {
   public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
      public void reset(Object object) {
      }
   };

   /**
    * Wraps a thread-safe SynchronizedPool holding up to size idle objects and uses the no-op
    * resetter. The double cast is harmless because that resetter ignores its argument.
    */
   public static <T extends FactoryPools.Poolable> Pools.Pool<T> newPool(int size, FactoryPools.Factory<T> factory) {
      Pools.SynchronizedPool<T> pool = new Pools.SynchronizedPool<>(size);
      Resetter<T> resetter = (Resetter<T>) (Resetter<?>) NO_OP_RESETTER;
      return new FactoryPools.FactoryPool<>(pool, factory, resetter);
   }

   public static final class FactoryPool<T> implements Pools.Pool<T> {
      public final FactoryPools.Factory<T> factory;
      public final Pools.Pool<T> pool;
      public final FactoryPools.Resetter<T> resetter;

      public FactoryPool(Pools.Pool<T> pool, FactoryPools.Factory<T> factory, FactoryPools.Resetter<T> resetter) {
         this.pool = pool;
         this.factory = factory;
         this.resetter = resetter;
      }

      @Override
      public T acquire() {
         Object instance = this.pool.acquire();
         if(instance == null) {
            instance = this.factory.create();
            // only the level check is made, nothing is logged
            Log.isLoggable("FactoryPools", 2);
         }

         // A Poolable's getState must return a State.MutableState, or this cast throws
         // ClassCastException.
         if(instance instanceof FactoryPools.Poolable) {
            ((State.MutableState)((FactoryPools.Poolable)instance).getState()).released = false;
         }

         return (T) instance;
      }

      @Override
      public boolean release(T instance) {
         if(instance instanceof FactoryPools.Poolable) {
            ((State.MutableState)((FactoryPools.Poolable)instance).getState()).released = true;
         }

         this.resetter.reset(instance);
         // Returns false when the wrapped pool is full, and the object is then dropped while still
         // marked released. SynchronizedPool throws IllegalStateException if the instance is
         // already in the pool.
         return this.pool.release(instance);
      }
   }

   public interface Poolable {
      State getState();
   }

   public interface Factory<T> {
      T create();
   }

   public interface Resetter<T> {
      void reset(T object);
   }
}
