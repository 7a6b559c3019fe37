/*
 * Keeps in-memory copies of the authorized cities, the full city tree, business modes, product
 * categories and shelf types, filled first from the persistent cache store by initCache and then
 * replaced by network fetches. Each fetch subscribes on the io scheduler, stores a non-empty
 * response as Gson JSON under its CacheKey and removes that key when the response is empty.
 * refreshAll starts four of these fetches at once, and fetchAuthCities can trigger it. The city
 * helpers prune Gson deep copies, so getCitiesFiltered and getAreaCities leave the held lists as
 * they are, and the validation methods walk the authorized and full trees side by side through
 * findMatchingCity and a shared ValidityFlag. The lazy getters hand out the live lists and replace
 * a null field with an empty list.
 */
package app.observatory.config;

import androidx.annotation.NonNull;

import com.quabetra.lib.FEApplication;
import com.quabetra.star.observatory.module.comm.entity.FEBusinessFeatureEntity;
import com.quabetra.star.observatory.module.comm.entity.FEKVEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FECityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterProductCateogryEntity;
import com.quabetra.star.observatory.tools.network.http.request.comm.CommParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.GetBusinessFeatureParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.ShelfListParams;
import com.quabetra.star.observatory.tools.network.http.response.comm.ProductCateogryResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.cache.CacheManager.CacheKey;
import app.network.ApiServices;
import app.network.ResponseObserver;
import app.util.EmptyChecker;
import app.util.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly constructed object.
     */
    public static volatile CacheManager instance;

    /**
     * Persistent store shared by every read and write below; values go in as Gson JSON strings and
     * come back through getList with a TypeToken type.
     */
    public final app.cache.CacheManager cacheStore;
    public final Gson gson;

    public CacheManager() {
        cacheStore = app.cache.CacheManager.getInstance();
        gson = new Gson();
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 所有授权的城市
     */
    public List<FECityEntity> authCities;

    /**
     * 所有拥有/授权 的城市/行政区/网点
     */
    public List<FECityEntity> cities;

    /**
     * Replaces a null field with a new empty list and returns the live field, so a caller that
     * adds to it changes what others see until a fetch or loadCache assigns a new list.
     */
    public List<FEBusinessFeatureEntity> getBusinessFeatures() {
        if (businessFeatures != null) {
            return businessFeatures;
        } else {
            businessFeatures = new ArrayList<>();
            return businessFeatures;
        }
    }

    /**
     * 业务模式
     */
    public List<FEBusinessFeatureEntity> businessFeatures;

    /**
     * Returns null until shelves have been read or fetched non-empty, since buildShelfNameMap
     * yields null for empty input.
     */
    public Map<Integer, String> getShelfNames() {
        return shelfNames;
    }

    /**
     * 货架类型
     */
    public List<FEKVEntity> shelves;
    /**
     * 货架名称集合
     */
    public Map<Integer, String> shelfNames;

    /**
     * 商品品类
     */
    public List<FEFilterProductCateogryEntity> categories;
    
    /**
     * 获取商品品类列表
     * 
     * @return 商品品类列表，如果为null则返回空列表
     */
    public List<FEFilterProductCateogryEntity> getCategoriesOrEmpty() {
        // Same lazy pattern as getBusinessFeatures: the empty list is stored in the field, not
        // just returned.
        if (categories == null) {
            categories = new ArrayList<>();
        }
        return categories;
    }

    public List<FECityEntity> getAuthCities() {
        if (authCities != null)
            return authCities;
        else{
            authCities= new ArrayList<>();
            return authCities;
        }
    }

    public List<FECityEntity> getCities() {
        if (cities != null) {
            return cities;
        } else {
            cities = new ArrayList<>();
            return cities;
        }
    }

    /**
     * Loads all cached lists on the io scheduler; an exception from loadCache ends in onError,
     * which does nothing, so the completion log is then not written.
     */
    public void initCache() {
        Observable.create(e -> loadCache(e)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new io.reactivex.Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Object o) {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
                Logger.log("cache config complete");
            }
        });
    }

    /**
     * 更新授权数据
     */
    public void fetchAuthCities(String indexId, ResultCallback resultCallback) {
        // The caller's indexId travels to the server as managerId.
        CommParams params = new CommParams();
        params.managerId = indexId;
        // Only this fetch switches to the main thread, so resultCallback runs there; the other
        // fetches finish on the io thread.
        ApiServices.orderApi.getDataAuth(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<List<FECityEntity>>() {
                    @Override
                    public void showError(String errorMsg) {
                        super.showError(errorMsg);
                        if (null != resultCallback) {
                            resultCallback.onResult(false, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(List<FECityEntity> response) {
                        super.onSuccess(response);
                        // Assigned before the emptiness check, so an empty response also empties
                        // the in-memory list, not only the stored copy.
                        authCities = response;
                        if (EmptyChecker.isNotEmptyList(response)) {
                            try {
                                // A serialization or store failure is only printed; authCities
                                // already holds the new list.
                                cacheStore.put(CacheKey.AUTH_CITY, gson.toJson(response));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            cacheStore.remove(CacheKey.AUTH_CITY);
                        }
                        if (null != resultCallback) {
                            // refreshAll runs only when a callback was given, so fetchAuthCities
                            // with a null callback refreshes the authorized cities alone.
                            resultCallback.onResult(true, null);
                            refreshAll();
                        }
                    }
                });
    }

    /**
     * 货架数据更新
     */
    public void fetchShelves() {
        ShelfListParams params = new ShelfListParams();
        // No observeOn here, so onSuccess assigns shelves and shelfNames on an io thread.
        ApiServices.orderApi.listRelationConfig(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ResponseObserver<List<FEKVEntity>>() {
            @Override
            public void showError(String errorMsg) {
                super.showError(errorMsg);
            }

            @Override
            public void onSuccess(List<FEKVEntity> response) {
                super.onSuccess(response);
                if (EmptyChecker.isNotEmptyList(response)) {
                    try {
                        cacheStore.put(CacheKey.SHELF, gson.toJson(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    shelves = response;
                    shelfNames = buildShelfNameMap(response);
                } else {
                    // An empty response removes the stored key but keeps the previous shelves and
                    // shelfNames in memory; they go only when a later loadCache reads the missing
                    // key.
                    cacheStore.remove(CacheKey.SHELF);
                }
            }
        });
    }

    /**
     * 刷新所有
     */
    public void refreshAll() {
        // The four requests start one after another without waiting, so they may finish in any
        // order.
        fetchBusinessFeatures();
        fetchCategories();
        fetchShelves();
        fetchCities();
        // The timestamp, in epoch milliseconds, is written when the requests are started, before
        // any of them has returned.
        PreferenceStore.getInstance(FEApplication.getInstance()).put("lastUpdateTime", System.currentTimeMillis());
    }

    /**
     * 更新城市
     */
    public void fetchCities() {
        ApiServices.orderApi.getFullDataAuth().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ResponseObserver<List<FECityEntity>>() {
            @Override
            public void showError(String errorMsg) {
                super.showError(errorMsg);
            }

            @Override
            public void onSuccess(List<FECityEntity> response) {
                super.onSuccess(response);
                if (EmptyChecker.isNotEmptyList(response)) {
                    try {
                        cacheStore.put(CacheKey.CITY, gson.toJson(response));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Unlike fetchAuthCities, cities is replaced only by a non-empty response; an
                    // empty one leaves the old tree in memory.
                    cities = response;
                } else {
                    cacheStore.remove(CacheKey.CITY);
                }
            }
        });
    }

    /**
     * 缓存数据
     */
    private void loadCache(io.reactivex.ObservableEmitter e) throws Exception {
        // Called on the io thread from initCache, before any key is read.
        app.cache.CacheManager.getInstance().migrateOldCache();
        // Each list is read separately; whatever getList returns, null included, is assigned, and
        // the lazy getters cover a null field.
        authCities = cacheStore.getList(CacheKey.AUTH_CITY, new TypeToken<List<FECityEntity>>() {
        }.getType());
        cities = cacheStore.getList(CacheKey.CITY, new TypeToken<List<FECityEntity>>() {
        }.getType());
        businessFeatures = cacheStore.getList(CacheKey.BUSINESS, new TypeToken<List<FEBusinessFeatureEntity>>() {
        }.getType());
        categories = cacheStore.getList(CacheKey.CATEOGRY, new TypeToken<List<FEFilterProductCateogryEntity>>() {
        }.getType());
        shelves = cacheStore.getList(CacheKey.SHELF, new TypeToken<List<FEKVEntity>>() {
        }.getType());
        if (null != shelves) {
            // When shelves is null, shelfNames keeps its current value.
            shelfNames = buildShelfNameMap(shelves);
        }
        // One item and then completion, which lets the observer in initCache write its log.
        e.onNext("complete");
        e.onComplete();
    }

    /**
     * 构建货架名称对应MAP
     */
    public Map<Integer, String> buildShelfNameMap(List<FEKVEntity> shelves) {
        // Null or empty input yields null, not an empty map.
        if (!EmptyChecker.isNotEmptyList(shelves)) {
            return null;
        }
        Map<Integer, String> map = new HashMap<>();
        for (FEKVEntity item : shelves) {
            // Duplicate ids keep the last name: ids [3, 3] with names A then B map 3 to B.
            map.put(item.id, item.name);
        }
        return map;
    }

    /**
     * 更新业务模式
     */
    public void fetchBusinessFeatures() {
        GetBusinessFeatureParams params = new GetBusinessFeatureParams(0, 1);
        ApiServices.orderApi.listBusinessFeature(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseObserver<List<FEBusinessFeatureEntity>>() {
                    @Override
                    public void showError(String errorMsg) {
                        super.showError(errorMsg);
                    }

                    @Override
                    public void onSuccess(List<FEBusinessFeatureEntity> response) {
                        super.onSuccess(response);
                        // Assigned before the emptiness check, like authCities, so an empty
                        // response clears the in-memory list.
                        businessFeatures = response;
                        if (EmptyChecker.isNotEmptyList(response)) {
                            try {
                                cacheStore.put(CacheKey.BUSINESS, gson.toJson(response));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            cacheStore.remove(CacheKey.BUSINESS);
                        }
                    }
                });
    }

    /**
     * Depth-first: a descendant of the requested type is appended and not searched further, and
     * any other descendant is searched. The passed city itself is never tested, so a top-level
     * node of that type is not added. For A holding B1 (which holds C1) and C2, with type C, the
     * list gets C1 then C2.
     */
    public final void collectAreas(FECityEntity city, String type, List<FECityEntity> list) {
        if (EmptyChecker.isNotEmptyList(city.children)) {
            for (FECityEntity fcc : city.children) {
                if (fcc.type.equals(type)) {
                    list.add(fcc);
                } else {
                    collectAreas(fcc, type, list);
                }
            }
        }
    }

    /**
     * 拷贝新的对象
     */
    public List<FECityEntity> copyCities(boolean isTotal) {
        // Deep-copies through a Gson round trip so callers may prune the result without changing
        // the held trees; returns null when the chosen source list is null or empty.
        if (isTotal) {
            if (EmptyChecker.isNotEmptyList(cities)) {
                List<FECityEntity> localCities = gson.fromJson(
                        gson.toJson(cities),
                        new TypeToken<List<FECityEntity>>() {
                        }.getType()
                );
                return localCities;
            }
        } else {
            if (EmptyChecker.isNotEmptyList(authCities)) {
                List<FECityEntity> localCities = gson.fromJson(
                        gson.toJson(authCities),
                        new TypeToken<List<FECityEntity>>() {
                        }.getType()
                );
                return localCities;
            }
        }
        return null;
    }

    /**
     * 清空对应层级的子级
     */
    public void clearChildrenOfType(List<FECityEntity> cities, String prevType) {
        // Recursion stops at a node of prevType after emptying its children; other nodes recurse
        // into their children. With prevType B, a tree A holding B holding C becomes A holding a
        // childless B.
        for (FECityEntity city : cities) {
            if (city.type.equals(prevType)) {
                city.children = new ArrayList<>();
            } else {
                clearChildrenOfType(city.children, prevType);
            }
        }
    }

    /**
     * 根据类型获取大区下所有的城市
     */
    public List<FECityEntity> getCitiesFiltered(String rootType, boolean isTotal) {
        // Returns a copy cut below the rootType nodes; since copyCities gives null or a non-empty
        // list, the empty list below stands for missing source data.
        List<FECityEntity> localCities = copyCities(isTotal);
        if (null != localCities) {
            clearChildrenOfType(localCities, rootType);
        }
        if (!EmptyChecker.isNotEmptyList(localCities)) {
            return new ArrayList<>();
        }
        return localCities;
    }

    /**
     * 获取所有行政区
     */
    public List<FECityEntity> getAreaCities() {
        // Needs a non-empty authCities. Otherwise copyCities returns null, and an empty list is
        // returned.
        List<FECityEntity> localCities = copyCities(false);
        if (null == localCities) {
            return new ArrayList<>();
        }
        // AREA nodes lose their children first, so the flat list built next holds childless AREA
        // entries taken from copies, not from the held authCities.
        clearChildrenOfType(localCities, FECityEntity.FECityType.AREA.name());
        List<FECityEntity> list = new ArrayList<>();
        for (FECityEntity city : localCities) {
            collectAreas(city, FECityEntity.FECityType.AREA.name(), list);
        }
        return list;
    }

    /**
     * 查询匹配的城市数据
     *
     * @param city 目标数据
     * @param list 匹配列表
     */
    public final FECityEntity findMatchingCity(FECityEntity city, List<FECityEntity> list) {
        // Returns the first entry of the same type whose code or id equals the target's; null for
        // an empty list or no match.
        if (EmptyChecker.isNotEmptyList(list)) {
            for (FECityEntity fcc : list) {
                if (city.type.equals(fcc.type) && (city.code.equals(fcc.code) || city.id == fcc.id)) {
                    return fcc;
                }
            }
        }
        return null;
    }

    /**
     * 检查城市数据有效性
     */
    public final void compareCityTree(ValidityFlag flag, FECityEntity authCity, FECityEntity localCity) {
        // Two nodes agree when both lack children, or when both have equally many and every
        // authCity child has a match among the localCity children that agrees recursively.
        // Example: children [X, Y] against [X] differ in count and set the flag false without
        // recursing.
        if (EmptyChecker.isNotEmptyList(authCity.children) && EmptyChecker.isNotEmptyList(localCity.children)) {
            int authChildCount = authCity.children.size();
            int localChildCount = localCity.children.size();
            if (authChildCount != localChildCount) {
                flag.valid = false;
            } else {
                for (FECityEntity task : authCity.children) {
                    FECityEntity fecc = findMatchingCity(task, localCity.children);
                    if (null == fecc) {
                        // A missing match sets the flag, but the loop goes on, so the remaining
                        // children are still compared.
                        flag.valid = false;
                    } else {
                        compareCityTree(flag, task, fecc);
                    }
                }
            }
        } else if (EmptyChecker.isNotEmptyList(authCity.children) || EmptyChecker.isNotEmptyList(localCity.children)) {
            flag.valid = false;
        }
    }

    /**
     * 验证城市数据是否完整
     */
    public boolean hasAllAuthCities() {
        // Each authorized top-level entry needs a match in cities with an agreeing subtree; cities
        // may hold extra top-level entries, and an empty authCities gives false.
        if (EmptyChecker.isNotEmptyList(authCities)) {
            for (FECityEntity task : authCities) {
                FECityEntity fecc = findMatchingCity(task, cities);
                if (null == fecc) {
                    return false;
                } else {
                    ValidityFlag flag = new ValidityFlag();
                    compareCityTree(flag, task, fecc);
                    if (!flag.valid) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 验证城市数据是否完整
     */
    public boolean hasAllCities() {
        // Stricter than hasAllAuthCities: the top-level counts must also be equal, and each entry
        // of cities is matched in authCities and passed as the first compareCityTree argument.
        if (EmptyChecker.isNotEmptyList(authCities) && EmptyChecker.isNotEmptyList(cities)) {
            int authCount = authCities.size();
            int localCount = cities.size();
            if (authCount != localCount) {
                return false;
            } else {
                for (FECityEntity fecc : cities) {
                    FECityEntity task = findMatchingCity(fecc, authCities);
                    if (null == task) {
                        return false;
                    } else {
                        ValidityFlag flag = new ValidityFlag();
                        compareCityTree(flag, fecc, task);
                        if (!flag.valid) {
                            return false;
                        }
                    }
                }
                return true;
            }
        } else if (EmptyChecker.isNotEmptyList(authCities) || EmptyChecker.isNotEmptyList(cities)) {
            // One list empty and the other not gives false; both empty gives true below.
            return false;
        } else {
            return true;
        }
    }

    /**
     * 默认网点
     */
    public FECityEntity getFirstCity() {
        // The first child of the first authorized entry, or null when either list is empty.
        if (EmptyChecker.isNotEmptyList(authCities)) {
            if (EmptyChecker.isNotEmptyList(authCities.get(0).children)) {
                return authCities.get(0).children.get(0);
            }
        }
        return null;
    }

    /**
     * Mutable holder so recursive compareCityTree calls share one result; it starts true and is
     * only ever set to false.
     */
    public static class ValidityFlag {
        public boolean valid = true;
    }

    /**
     * 缓存请求回调
     */
    public interface ResultCallback {
        /**
         * fetchAuthCities calls it with (true, null) on success and with (false, the error
         * message) on error.
         */
        void onResult(boolean success, String message);
    }

    public void fetchCategories() {
        ApiServices.orderApi.getCategoryTree()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseObserver<ProductCateogryResponse>() {
                    @Override
                    public void showError(String errorMsg) {
                        super.showError(errorMsg);
                    }

                    @Override
                    public void onSuccess(ProductCateogryResponse response) {
                        super.onSuccess(response);
                        // A null response changes nothing; otherwise categories takes
                        // categoryTreeVoList even when that is null or empty, and the stored key
                        // is then removed.
                        if (response != null) {
                            categories = response.categoryTreeVoList;
                            if (EmptyChecker.isNotEmptyList(categories)) {
                                try {
                                    cacheStore.put(CacheKey.CATEOGRY, gson.toJson(categories));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                cacheStore.remove(CacheKey.CATEOGRY);
                            }
                        }
                    }
                });
    }
}
